package com.allaria.transplant.data.response

/**
 * Posted on EventBus when an auto-reply has been saved, so the auto-reply list reloads.
 */
class EditAutoSendEvent
