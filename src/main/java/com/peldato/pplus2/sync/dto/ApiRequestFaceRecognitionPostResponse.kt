package com.peldato.pplus2.sync.dto

/** The answer to a face recognition request. */
class ApiRequestFaceRecognitionPostResponse
