package com.peldato.pplus2.inventory.viewmodel

import androidx.lifecycle.ViewModel
import app.inventory.repository.TransactionItemStore

/** The voided transactions dialog's state: the store of each module's voided headers. */
class VoidedTransactionViewModel(val repository: TransactionItemStore) : ViewModel()
