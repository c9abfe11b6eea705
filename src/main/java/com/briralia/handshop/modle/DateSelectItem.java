package com.briralia.handshop.modle;

/**
 * A preset time range in a filter list; the range is kept in SortItem's start and end time.
 */
public class DateSelectItem extends SortItem {
}
