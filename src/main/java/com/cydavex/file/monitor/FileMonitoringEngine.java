/*
 * Keeps one Apache Commons IO Tailer per registered observer in a shared concurrent map, and each
 * tailer passes every line it reads to that observer's addLine. Registering an observer twice
 * keeps the first tailer.
 */
package com.cydavex.file.monitor;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.commons.io.input.Tailer;
import org.apache.commons.io.input.TailerListenerAdapter;

// follows each registered observer's file and passes it the new lines
public final class FileMonitoringEngine {

  /**
   * Keys are matched by the observer's equals and hashCode.
   */
  private static final Map<FileObserver, Tailer> tailers = new ConcurrentHashMap<>();

  public static void register(FileObserver observer) {
    // An existing file is followed from its end, so its current content is skipped.
    tailers.computeIfAbsent(observer, key -> {
      File file = new File(observer.getFileName());
      // a file made later is read from its start
      return Tailer.builder().setFile(file).setTailFromEnd(file.exists())
          .setTailerListener(new TailerListenerAdapter() {
            @Override
            public void handle(String line) {
              observer.addLine(line);
            }
          }).get();
    });
  }

  public static void unregister(FileObserver observer) {
    Tailer tailer = tailers.remove(observer);
    // An observer never registered or already removed gives null, so a repeat call does nothing.
    if (tailer != null) {
      tailer.close();
    }
  }

  public static boolean isRegistered(FileObserver observer) {
    return tailers.containsKey(observer);
  }

}
