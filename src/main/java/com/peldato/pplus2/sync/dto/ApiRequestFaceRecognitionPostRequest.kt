package com.peldato.pplus2.sync.dto

/** A request for face recognition (the app sends none yet). */
class ApiRequestFaceRecognitionPostRequest
