package com.zalvolia.inventorymoduleapi.exception

// Reasons an inventory step refuses to go on; the screens tell them apart by type, and the survey
// screens show the message of those they meet.
class ApprovedPreviousTxnRequiredException : Exception()
class CycleLockedException : Exception()
class HasNoItemsException : Exception()
class HasTransactionAfterCutoffException : Exception("There is already a transaction after this cut-off.")
class HasTransactionAfterException : Exception()
class HasTransactionCutoffException : Exception("There is already a transaction for this cut-off.")
class HasTransactionException : Exception()
class HasTransactionForThisCutoff : Exception("There is already a transaction for this cut-off.")
class HasUnfinalizedDraftTransaction : Exception("Finish or delete the draft transaction first.")
class NoCalendarAvailableForCutoff : Exception("No calendar is open for this survey today.")
class NoProductsMapped : Exception("No products are mapped to this store.")
class NoProductsMappedForCutOff : Exception("No products are mapped to this store for this cut-off.")
class NothingToFinalizeException : Exception()
class SelectedCycleOutOfPostRange : Exception()
class IncompleteDataException(message: String? = null) : Exception(message)
class MissingReferenceNumberException(message: String? = null) : Exception(message)
class NegativeComputedException(message: String? = null) : Exception(message)
