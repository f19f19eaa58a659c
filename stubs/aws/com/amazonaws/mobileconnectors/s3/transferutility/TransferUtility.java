// Stand-in for the S3 transfer utility: copies files to and from the S3 stand-in's folder on this machine.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, TransferObserver> transfers = new ConcurrentHashMap<>();

    private final AmazonS3Client s3Client;

    private TransferUtility(AmazonS3Client s3Client) {
        this.s3Client = s3Client;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata) {
        // Metadata is ignored here, unlike S3, which stores it with the object.
        return copy(file, s3Client.objectFile(bucket, key));
    }

    public TransferObserver download(String bucket, String key, File file) {
        return copy(s3Client.objectFile(bucket, key), file);
    }

    public boolean cancel(int id) {
        TransferObserver observer = transfers.get(id);
        if (observer == null) {
            return false;
        }
        observer.finish(TransferState.CANCELED, null);
        return true;
    }

    private TransferObserver copy(File from, File to) {
        TransferObserver observer = new TransferObserver(ids.incrementAndGet(), from.length());
        transfers.put(observer.getId(), observer);
        // Each transfer is a local file copy on a new thread, not a request to S3.
        new Thread(() -> {
            try {
                to.getAbsoluteFile().getParentFile().mkdirs();
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                observer.finish(TransferState.COMPLETED, null);
            } catch (IOException e) {
                observer.finish(TransferState.FAILED, e);
            }
        }).start();
        return observer;
    }

    public static class Builder {
        private AmazonS3Client s3Client;

        /**
         * The context is ignored, while the SDK's builder requires one.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(s3Client);
        }
    }
}
