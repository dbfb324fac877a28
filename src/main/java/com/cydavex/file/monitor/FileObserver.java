package com.cydavex.file.monitor;

// observer interface for the monitoring engine to notify registered parties about data
public interface FileObserver {

  /**
   * The engine passes each new line here; FileTail stores it in its queue.
   */
  boolean addLine(String line);

  String getFileName();

}
