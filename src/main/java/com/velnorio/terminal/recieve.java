package com.velnorio.terminal;

/**
 * Module recieve: receives data from the office. Its code is not part of this version; the other
 * modules only declare it.
 */
public class recieve {
}
