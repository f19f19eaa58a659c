// Stand-in for the S3 client: keeps each bucket's objects as files on this machine (under -Ds3.dir, else the temp folder).
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Region;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class AmazonS3Client {
    private final CognitoCredentialsProvider credentialsProvider;

    public AmazonS3Client(CognitoCredentialsProvider credentialsProvider, Region region, ClientConfiguration configuration) {
        this.credentialsProvider = credentialsProvider;
    }

    /** The file that holds an object. */
    public File objectFile(String bucket, String key) {
        return new File(new File(System.getProperty("s3.dir", new File(System.getProperty("java.io.tmpdir"), "s3").getPath()), bucket), key);
    }

    /** A URL to download an object until the expiration: here the file that holds it. */
    public URL generatePresignedUrl(String bucket, String key, Date expiration) {
        try {
            return objectFile(bucket, key).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public CognitoCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }
}
