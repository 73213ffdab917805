/*
 * Holds a list of EventItem as its only field, which stays null until assigned; toString prints
 * the list through each event's own toString.
 */
package com.evtenex.livefootball.data;

import java.util.List;

public class ApiResponse {

    // variables
    public List<EventItem> events;


    public ApiResponse(){}

    // object
    @Override
    public String toString() {
        return "ApiResponse{" +
                "events=" + events +
                '}';
    }
}
