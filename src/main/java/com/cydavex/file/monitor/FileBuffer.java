package com.cydavex.file.monitor;

import java.io.Serializable;

// buffer interface for accessing and controlling the buffer
public interface FileBuffer extends Serializable {

  int getMaxSize();

  int getSize();

  boolean addLine(String line);

  /**
   * FileTail removes and returns the oldest line, or null when empty.
   */
  String readLine();

  void setEnabled(boolean enabled);

  boolean isEnabled();

  String getFileName();

}
