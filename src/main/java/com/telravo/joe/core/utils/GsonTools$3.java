/*
 * A Gson TypeToken whose captured type is List<Map<Object, Object>>.
 */
package com.telravo.joe.core.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

final class GsonTools$3 extends TypeToken<List<Map<Object, Object>>>
{
}
