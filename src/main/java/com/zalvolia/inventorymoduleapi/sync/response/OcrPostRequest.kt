package com.zalvolia.inventorymoduleapi.sync.response

/** An OCR request as the OCR upload posts it: the request with its images. */
typealias OcrPostRequest = app.inventory.ocr.TransactionOcrRequest
