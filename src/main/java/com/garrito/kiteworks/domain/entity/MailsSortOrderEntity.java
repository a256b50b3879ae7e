/*
 * Two orderings of mails by time: ascending or descending.
 */
package com.garrito.kiteworks.domain.entity;

public enum  MailsSortOrderEntity {
    TIME_ASC, TIME_DESC
}
