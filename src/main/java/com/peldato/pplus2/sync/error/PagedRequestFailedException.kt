package com.peldato.pplus2.sync.error

import app.attendance.model.AppFailedSync

/** A page of a paged download failed; [failedSync] holds where to resume. */
class PagedRequestFailedException(val failedSync: AppFailedSync) : RequestFailedException("Paged request failed")
