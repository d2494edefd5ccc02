/*
 * Pairs one operation_date string with a list of MigrateCalendarData entries.
 */
package com.allaria.transplant.data.response

data class MigrateCalendarResponse(var operation_date:String,var operationList:List<MigrateCalendarData>){

}
