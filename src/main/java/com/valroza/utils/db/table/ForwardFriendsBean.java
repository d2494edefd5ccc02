/*
 * An empty LitePal table class: it declares no fields, so its rows carry only what LitePalSupport
 * brings.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class ForwardFriendsBean extends LitePalSupport {
}
