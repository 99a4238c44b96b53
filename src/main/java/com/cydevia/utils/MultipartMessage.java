package com.cydevia.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds a multipart/form-data request body, one part per parameter, in the order they are set.
 * The body is sent with the content type {@link #CONTENT_TYPE}.
 */
public class MultipartMessage {

    public static final String BOUNDARY = "----CydeviaMultipartBoundary7MA4YWxkTrZu0gW";
    public static final String CONTENT_TYPE = "multipart/form-data; boundary=" + BOUNDARY;

    private static final String CRLF = "\r\n";

    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    /** Adds a text field. */
    public void setParameter(String name, String value) throws IOException {
        writeString("--" + BOUNDARY + CRLF);
        writeString("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF);
        writeString(value + CRLF);
    }

    /** Adds a file field whose content is read from the stream, which the caller closes. */
    public void setParameter(String name, String filename, InputStream in) throws IOException {
        writeString("--" + BOUNDARY + CRLF);
        writeString("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filename + "\"" + CRLF);
        writeString("Content-Type: application/octet-stream" + CRLF + CRLF);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        writeString(CRLF);
    }

    /** The complete body, closed by the final boundary. */
    public byte[] getData() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        out.write(("--" + BOUNDARY + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private void writeString(String text) throws IOException {
        body.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
