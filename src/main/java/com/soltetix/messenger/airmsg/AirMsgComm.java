package com.soltetix.messenger.airmsg;

/** The AirMsg line protocol: one JSON object per line (Gson), its kind named by type. */
public final class AirMsgComm {

    public static final class Companion {

        /**
         * One protocol line: "hello" (userId, userName, length = keep-alive timeout in ms),
         * "youdedyet?" (keep-alive) or "getthis" (a text in message, or a file of length bytes
         * sent as base64 lines after this one, with filename and mimeType).
         */
        public static final class Msg {
            private final String type;
            private String userId;
            private String userName;
            private Integer length;
            private String message;
            private String filename;
            private String mimeType;

            public Msg(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Integer getLength() {
                return length;
            }

            public void setLength(Integer length) {
                this.length = length;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getMimeType() {
                return mimeType;
            }

            public void setMimeType(String mimeType) {
                this.mimeType = mimeType;
            }
        }
    }
}
