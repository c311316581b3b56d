// Stand-in for FFmpegKit FFmpegSession: one finished ffmpeg run.
package com.antonkarpenko.ffmpegkit;

public class FFmpegSession {
    final String[] arguments;
    final ReturnCode returnCode;
    final String output;

    FFmpegSession(String[] arguments, ReturnCode returnCode, String output) {
        this.arguments = arguments;
        this.returnCode = returnCode;
        this.output = output;
    }

    public String getCommand() {
        return String.join(" ", arguments);
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /**
     * Here this is the external process's merged console text, whereas FFmpegKit joins the
     * session's collected log messages.
     */
    public String getOutput() {
        return output;
    }
}
