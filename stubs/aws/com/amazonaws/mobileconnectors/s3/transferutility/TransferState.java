// Stand-in for the states of an S3 transfer.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS, COMPLETED, CANCELED, FAILED
}
