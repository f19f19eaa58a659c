/*
 * A pill value compared by both id and name. hashCode combines the same two fields, so pills that
 * are equal hash alike, and removing a pill from a list with minus removes only pills matching on
 * both.
 */
package app.cloud

/**
* An item shown as a pill in a pill list.
* */
class PillItem(val id: Long, val name: String) {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other is PillItem) {
            if(this.id == other.id && this.name == other.name) return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "PillItem(id=$id, name=$name)"
    }

}
