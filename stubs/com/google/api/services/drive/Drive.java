// Stand-in for the Google Drive v3 client: a folder on this machine (Drive.folder) holds the uploaded files and their metadata.
package com.google.api.services.drive;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Drive {
    // Where the files live: <id> holds the content, <id>.json the metadata. A test or run may point it elsewhere.
    public static java.io.File folder = new java.io.File(System.getProperty("java.io.tmpdir"), "drive-stand-in");

    static final Pattern COMPARE = Pattern.compile("(name|mimeType)\\s*(=|!=|contains)\\s*'((?:[^'\\\\]|\\\\.)*)'");
    static final Pattern IN_PARENTS = Pattern.compile("'([^']*)'\\s+in\\s+parents");

    final String applicationName;

    Drive(String applicationName) {
        this.applicationName = applicationName;
    }

    public Files files() {
        return new Files();
    }

    public static class Builder {
        String applicationName;

        // The transport, JSON factory and credential are not used: nothing goes over the network.
        public Builder(Object transport, Object jsonFactory, Object httpRequestInitializer) {
        }

        public Builder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public Drive build() {
            return new Drive(applicationName);
        }
    }

    static java.io.File content(String id) {
        return new java.io.File(folder, id);
    }

    static java.io.File metadata(String id) {
        return new java.io.File(folder, id + ".json");
    }

    static JSONObject read(String id) throws IOException {
        java.io.File meta = metadata(id);
        if (id == null || id.contains("/") || !meta.isFile()) {
            // Drive reports this as a GoogleJsonResponseException with code 404; here it is a
            // plain IOException with the code only in its message.
            throw new IOException("404 File not found: " + id);
        }
        try {
            return new JSONObject(new String(java.nio.file.Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    // Stores the given metadata over the stored one and, with media, the new content (its size and MD5 follow).
    static JSONObject write(String id, File file, AbstractInputStreamContent media) throws IOException {
        folder.mkdirs();
        try {
            JSONObject o = metadata(id).isFile() ? read(id) : new JSONObject().put("id", id);
            if (file != null) {
                o.putOpt("name", file.getName());
                o.putOpt("mimeType", file.getMimeType());
                // Parents are replaced on update too, whereas Drive v3 rejects parents in an
                // update body and wants addParents or removeParents.
                if (file.getParents() != null) {
                    o.put("parents", new JSONArray(file.getParents()));
                }
                if (file.getAppProperties() != null) {
                    o.put("appProperties", new JSONObject(file.getAppProperties()));
                }
            }
            if (media != null) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                long size = 0;
                try (InputStream in = media.getInputStream(); OutputStream out = new FileOutputStream(content(id))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; size += n) {
                        out.write(buffer, 0, n);
                        md5.update(buffer, 0, n);
                    }
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : md5.digest()) {
                    hex.append(String.format("%02x", b));
                }
                o.put("size", size).put("md5Checksum", hex.toString());
                if (!o.has("mimeType")) {
                    o.put("mimeType", media.getType());
                }
            }
            java.nio.file.Files.write(metadata(id).toPath(), o.toString().getBytes(StandardCharsets.UTF_8));
            return o;
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    // The fields asked for ("files(id,name)", "id,name", "*"); by default id, name and mimeType.
    static File toFile(JSONObject o, String fields) {
        Set<String> keep = new HashSet<>(Arrays.asList("id", "name", "mimeType"));
        if (fields != null) {
            Matcher m = Pattern.compile("files\\(([^)]*)\\)").matcher(fields);
            keep = new HashSet<>(Arrays.asList((m.find() ? m.group(1) : fields).replace(" ", "").split(",")));
        }
        boolean all = keep.contains("*");
        File file = new File();
        if (all || keep.contains("id")) file.setId(o.optString("id", null));
        if (all || keep.contains("name")) file.setName(o.optString("name", null));
        if (all || keep.contains("mimeType")) file.setMimeType(o.optString("mimeType", null));
        if (all || keep.contains("md5Checksum")) file.setMd5Checksum(o.optString("md5Checksum", null));
        if ((all || keep.contains("size")) && o.has("size")) file.setSize(o.optLong("size"));
        if ((all || keep.contains("parents")) && o.has("parents")) file.setParents(parents(o));
        JSONObject props = o.optJSONObject("appProperties");
        if ((all || keep.contains("appProperties")) && props != null) {
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = props.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, props.optString(key));
            }
            file.setAppProperties(map);
        }
        return file;
    }

    static java.util.List<String> parents(JSONObject o) {
        java.util.List<String> list = new ArrayList<>();
        JSONArray parents = o.optJSONArray("parents");
        for (int i = 0; parents != null && i < parents.length(); i++) {
            list.add(parents.optString(i));
        }
        return list;
    }

    // The query terms the app uses, joined by "and": name/mimeType (=, !=, contains), 'id' in parents, trashed = false.
    static boolean matches(JSONObject o, String q) throws IOException {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        boolean ok = true;
        for (String term : q.trim().split("(?i)\\s+and\\s+")) {
            Matcher m;
            if ((m = COMPARE.matcher(term)).matches()) {
                String value = o.optString(m.group(1));
                String wanted = m.group(3).replaceAll("\\\\(.)", "$1");
                ok &= m.group(2).equals("contains") ? value.contains(wanted) : value.equals(wanted) == m.group(2).equals("=");
            } else if ((m = IN_PARENTS.matcher(term)).matches()) {
                ok &= parents(o).contains(m.group(1));
            } else if (!term.matches("trashed\\s*=\\s*false")) {
                // Any other term, such as one joined by "or", fails here with a plain IOException,
                // though the real API accepts it.
                throw new IOException("400 Invalid Value: q=" + q);
            }
        }
        return ok;
    }

    public class Files {
        public List list() {
            return new List();
        }

        public Create create(File file) {
            return new Create(file, null);
        }

        public Create create(File file, AbstractInputStreamContent media) {
            return new Create(file, media);
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public Update update(String fileId, File file, AbstractInputStreamContent media) {
            return new Update(fileId, file, media);
        }

        public class List {
            String spaces = "drive";
            String q;
            String fields;

            public List setSpaces(String spaces) {
                this.spaces = spaces;
                return this;
            }

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            public List setFields(String fields) {
                this.fields = fields;
                return this;
            }

            // A file is in the appDataFolder space when that is among its parents, else in "drive".
            public FileList execute() throws IOException {
                matches(new JSONObject(), q);
                java.util.List<File> files = new ArrayList<>();
                java.io.File[] stored = folder.listFiles((dir, name) -> name.endsWith(".json"));
                if (stored != null) {
                    Arrays.sort(stored);
                    for (java.io.File meta : stored) {
                        JSONObject o = read(meta.getName().substring(0, meta.getName().length() - 5));
                        String space = parents(o).contains("appDataFolder") ? "appDataFolder" : "drive";
                        if (Arrays.asList(spaces.replace(" ", "").split(",")).contains(space) && matches(o, q)) {
                            files.add(toFile(o, fields));
                        }
                    }
                }
                // Every match comes back in one page, whereas Drive pages results, by default up
                // to 100 per page.
                return new FileList().setFiles(files);
            }
        }

        public class Create {
            final File file;
            final AbstractInputStreamContent media;
            String fields;

            Create(File file, AbstractInputStreamContent media) {
                this.file = file;
                this.media = media;
            }

            public Create setFields(String fields) {
                this.fields = fields;
                return this;
            }

            public File execute() throws IOException {
                // A file made without parents gets none here, so a query like 'root' in parents
                // never finds it, whereas Drive places it in My Drive.
                return toFile(write(UUID.randomUUID().toString().replace("-", ""), file, media), fields);
            }
        }

        public class Update {
            final String fileId;
            final File file;
            final AbstractInputStreamContent media;
            String fields;

            Update(String fileId, File file, AbstractInputStreamContent media) {
                this.fileId = fileId;
                this.file = file;
                this.media = media;
            }

            public Update setFields(String fields) {
                this.fields = fields;
                return this;
            }

            public File execute() throws IOException {
                read(fileId);
                return toFile(write(fileId, file, media), fields);
            }
        }

        public class Get {
            final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public void executeMediaAndDownloadTo(OutputStream out) throws IOException {
                read(fileId);
                try (InputStream in = new FileInputStream(content(fileId))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
