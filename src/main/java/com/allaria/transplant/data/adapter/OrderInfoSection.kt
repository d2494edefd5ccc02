/*
 * Section list entry whose header flag is fixed at construction; its title is set afterwards.
 */
package com.allaria.transplant.data.adapter

import com.chad.library.adapter.base.entity.JSectionEntity

class OrderInfoSection(header: Boolean): JSectionEntity() {
    override val isHeader: Boolean = header
    var title: String? = null
}
