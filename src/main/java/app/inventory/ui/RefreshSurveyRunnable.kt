package app.inventory.ui

class RefreshSurveyRunnable(private val owner: SurveyTotalsOwner, private val items: List<Any?>) : Runnable {
    override fun run() {
        // Three parent hops from owner reach the object that holds the activity.
        val self = owner.parent.parent.parent
        // go back to the remembered list position once items are present, then reset it
        if (items.isNotEmpty()) {
            self.activity.binding.itemList.k0(self.activity.scrollPosition)
        }
        // The reset runs even for an empty list, so a stored position is used at most once.
        self.activity.scrollPosition = 0
    }
}
