/*
 * Declares StatisticsData as an empty class with no fields or members.
 */
package com.briralia.handshop.modle.Res

class StatisticsData {
}
