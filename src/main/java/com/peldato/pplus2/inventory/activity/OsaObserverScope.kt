package com.peldato.pplus2.inventory.activity

/** The OSA transaction screen the list and filter observers update. */
class OsaObserverScope(val activity: OsaTransactionActivityV2)
