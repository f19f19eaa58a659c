package com.peldato.pplus2.utils

/** An S3 upload of the named file failed. */
class S3UploadException(fileName: String) : Exception("Upload failed: $fileName")
