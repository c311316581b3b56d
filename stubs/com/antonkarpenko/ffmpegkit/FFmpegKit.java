// Stand-in for FFmpegKit: runs the machine's ffmpeg with the same arguments (a failed session where none is installed).
package com.antonkarpenko.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    /**
     * Unlike FFmpegKit, which runs ffmpeg in-process through its bundled native library, this stub
     * starts an ffmpeg program from the PATH with stdout and stderr merged. A failure to start
     * gives code 1 and an interrupt gives CANCEL.
     */
    public static FFmpegSession execute(String command) {
        String[] arguments = parseArguments(command);
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        for (String argument : arguments) {
            cmd.add(argument);
        }
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                }
            }
            return new FFmpegSession(arguments, new ReturnCode(process.waitFor()), output.toString());
        } catch (IOException e) {
            return new FFmpegSession(arguments, new ReturnCode(1), "ffmpeg could not run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new FFmpegSession(arguments, new ReturnCode(ReturnCode.CANCEL), "cancelled");
        }
    }

    // Splits a command line on spaces; single or double quotes keep spaces inside an argument.
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = null;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                if (current == null) current = new StringBuilder();
            } else if (c == ' ') {
                if (current != null) arguments.add(current.toString());
                current = null;
            } else {
                if (current == null) current = new StringBuilder();
                current.append(c);
            }
        }
        if (current != null) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
