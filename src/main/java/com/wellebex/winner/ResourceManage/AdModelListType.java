/*
 * Type token for ArrayList<JsonElement>, so Gson keeps the element type when it parses a JSON
 * array.
 */
package com.wellebex.winner.ResourceManage;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AdModelListType extends TypeToken<ArrayList<JsonElement>> {
    AdModelListType() {
    }
}
