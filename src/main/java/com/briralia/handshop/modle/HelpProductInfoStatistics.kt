package com.briralia.handshop.modle

/** People counts of a help (assist) activity. */
class HelpProductInfoStatistics : JsonObject {
    var initiateHelpPeopleNumber = 0
    var successHelpPeopleNumber = 0
    var successBuyPeopleNumber = 0
    var participateHelpPeopleNumber = 0
    var targetHelpPeopleNumber = 0
    var helpRemainderStock = 0
}
