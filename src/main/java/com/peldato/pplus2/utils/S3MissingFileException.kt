package com.peldato.pplus2.utils

/** The named file to upload is missing or empty. */
class S3MissingFileException(fileName: String) : Exception("Missing file: $fileName")
