/*
 * A mutable list of PetientGroupItem whose overrides all just call the ArrayList versions, so its
 * behavior is unchanged.
 */
package com.allaria.transplant.data.response

class PetientGroup : ArrayList<PetientGroupItem>() {
    /**
     * Matching uses data-class equality, so items with equal list, size and type count as the same
     * element.
     */
    override fun contains(element: PetientGroupItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PetientGroupItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PetientGroupItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: PetientGroupItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): PetientGroupItem {
        return super.removeAt(index)
    }

}
