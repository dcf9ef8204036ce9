package com.ly.seventeen_shuoba.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the system ping for a task (blocking; callers run it off the main thread) and sets the
 * task's label to the last round-trip time, e.g. "35.2ms", or to "" when no reply came.
 */
public class PingExecutor {

    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+) ?ms");

    public static void ping(TextSegment task) {
        String time = null;
        StringBuffer output = task.getOutput() != null ? task.getOutput() : new StringBuffer();
        output.setLength(0);
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(Math.max(1, task.getCount())),
                    "-W", String.valueOf(Math.max(1, task.getTimeout())), task.getText())
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    Matcher m = TIME.matcher(line);
                    if (m.find()) {
                        time = m.group(1);
                    }
                }
            }
            process.waitFor();
        } catch (Exception e) {
            output.append(e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        task.setLabel(time == null ? "" : time + "ms");
    }
}
