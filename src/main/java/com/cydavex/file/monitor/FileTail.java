/*
 * Holds the newest lines of one file in a bounded FIFO queue: the monitoring engine pushes lines
 * through addLine and callers drain them oldest-first with readLine. Enabling registers this
 * object with FileMonitoringEngine and disabling unregisters it. Every queue access locks on the
 * queue itself.
 */
package com.cydavex.file.monitor;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class FileTail implements FileObserver, FileBuffer {

  private final String fileName;
  private final int maxSize;
  private Queue<String> buffer = new LinkedList<>();

  public FileTail(String fileName, int maxSize) throws IOException {
    // Canonicalizing makes different spellings of one path yield the same name.
    this.fileName = new File(fileName).getCanonicalPath();
    this.maxSize = maxSize;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public int getMaxSize() {
    return maxSize;
  }

  @Override
  public int getSize() {
    synchronized (buffer) {
      return buffer.size();
    }
  }

  @Override
  public String readLine() {
    synchronized (buffer) {
      // Returns null when the queue is empty.
      return buffer.poll();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (enabled) {
      FileMonitoringEngine.register(this);
    } else {
      FileMonitoringEngine.unregister(this);
    }
  }

  @Override
  public boolean isEnabled() {
    return FileMonitoringEngine.isRegistered(this);
  }

  @Override
  public boolean addLine(String line) {
    synchronized (buffer) {
      // Example: with maxSize 3 and three lines held, a fourth add reaches size 4, so the head is
      // removed and size returns to 3.
      boolean result = buffer.add(line);
      // drop the oldest line once the buffer exceeds its limit
      if (buffer.size() > maxSize) {
        buffer.remove();
      }
      return result;
    }
  }

}
