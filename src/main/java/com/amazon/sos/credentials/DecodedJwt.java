/*
 * Splits a JWT string into its three dot-separated parts, Base64-decoding the header and payload
 * to UTF-8 text while keeping the signature as given.
 */
package com.amazon.sos.credentials;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class DecodedJwt {
    private final static String SEPARATOR = ".";
    private final String header;
    private final String payload;
    private final String signature;

    // JWT is made up of HEADER.PAYLOAD.SIGNATURE
    public DecodedJwt(final String encodedJwt) throws UnsupportedEncodingException {
        // String.split takes a regex, where a bare "." matches any character, so the separator is
        // quoted; input with fewer than three parts throws ArrayIndexOutOfBoundsException on the
        // lines below.
        final String[] jwt = encodedJwt.split(Pattern.quote(SEPARATOR));
        this.header = decode(jwt[0]);
        this.payload = decode(jwt[1]);
        this.signature = jwt[2];
    }

    public String getHeader() {
        return header;
    }

    public String getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }

    private String decode(final String encodedValue) throws UnsupportedEncodingException {
        // JWT parts use the URL-safe Base64 alphabet, so URL_SAFE is needed to decode "-" and "_".
        return new String(Base64.decode(encodedValue, Base64.URL_SAFE), StandardCharsets.UTF_8.name());
    }
}
