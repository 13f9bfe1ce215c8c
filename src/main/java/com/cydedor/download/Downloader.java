package com.cydedor.download;

/**
 * Holds a single static running flag that starts as false.
 */
public final class Downloader {

  private static boolean running = false;

}
