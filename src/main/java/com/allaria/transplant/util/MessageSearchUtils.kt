/*
 * Keeps a local search history as one stored string under SEARCH_CONTENT_KEY, with entries joined
 * by SEARCH_CONTENT_SPLIT and the newest last. addSearchContent appends a term, or moves an
 * existing one to the end, and rewrites the whole string. getSearchAllContentList splits the
 * string and returns the entries newest first, and clearAllSearchContent drops the key.
 */
package com.allaria.transplant.util

import com.allaria.library.common.ext.decodeString
import com.allaria.library.common.ext.encode
import com.allaria.library.common.ext.removeKey
import com.allaria.library.net.interception.logging.util.LogUtils

object MessageSearchUtils {

    private fun getSearchAllContent(): String? = decodeString(ValueKey.SEARCH_CONTENT_KEY)

    private fun isHasSearchContent(): Boolean {
        val searchAllContent = getSearchAllContent()
        return !(searchAllContent == null || searchAllContent.isEmpty())
    }

    /**
     * Checks by substring on the joined string, so a term that is only part of a stored entry also
     * counts as present.
     */
    private fun isHasSearchContent(searchContent: String): Boolean {
        return if (isHasSearchContent()) {
            val searchAllContent = getSearchAllContent()
            searchAllContent?.contains(searchContent) ?: false

        } else {
            false
        }
    }

    private fun isHasSearchSpiltContent(): Boolean {
        val searchAllContent = getSearchAllContent()
        return searchAllContent?.contains(ValueKey.SEARCH_CONTENT_SPLIT) ?: false
    }

    /**
     * Returns a reversed view of the split list, so stored a, b, c comes back as [c, b, a]; with
     * no separator the whole string is one entry, and a missing or empty value gives an empty
     * list.
     */
    fun getSearchAllContentList(): MutableList<String> =
        if (isHasSearchContent()) {
            val searchAllContent = getSearchAllContent()
            if (isHasSearchSpiltContent() == true) {
                searchAllContent!!.split(ValueKey.SEARCH_CONTENT_SPLIT).toMutableList()
                    .asReversed()
            } else {
                mutableListOf(searchAllContent.toString())
            }
        } else {
            ArrayList()
        }

    fun clearAllSearchContent() = removeKey(ValueKey.SEARCH_CONTENT_KEY)

    /**
     * 添加搜索数据
     */
    fun addSearchContent(searchContent: String) {
        if (isHasSearchContent()) {
            if (isHasSearchContent(searchContent)){
                // Reversing the reversed view gives stored order, oldest first, and the removals
                // and add below write through to it.
                getSearchAllContentList().asReversed().let { it ->
                    if (it.size == 1 && it[0] == searchContent) {
                        // A single stored entry equal to the term leaves storage unchanged and
                        // also skips the log line.
                        return
                    } else {
                        it.remove(searchContent)
                        // Drops a second copy left after the remove, then re-appends the term, so
                        // stored a, b, c plus a becomes b, c, a.
                        var index = -1
                        for (index1 in it.indices) {
                            if (it[index1] == searchContent) {
                                index = index1
                            }
                            if (index != -1) {
                                break
                            }
                        }
                        if (index != -1){
                            it.removeAt(index)
                        }
                        it.add(searchContent)
                        var s = ""
                        for (i in it.indices) {
                            if (i == (it.size - 1)) {
                                s += it[i]
                            } else{
                                s += it[i] + ValueKey.SEARCH_CONTENT_SPLIT
                            }
                        }
                        encode(ValueKey.SEARCH_CONTENT_KEY, s)
                    }
                }
            } else {
                // The term is nowhere in the string, so it is appended after the separator.
                val searchAllContent = getSearchAllContent()
                encode(ValueKey.SEARCH_CONTENT_KEY, searchAllContent + ValueKey.SEARCH_CONTENT_SPLIT + searchContent)
            }
        } else {
            encode(ValueKey.SEARCH_CONTENT_KEY, searchContent)
        }
        LogUtils.debugInfo("添加本地搜索数据 添加后的数据为 " + getSearchAllContent())
    }
}
