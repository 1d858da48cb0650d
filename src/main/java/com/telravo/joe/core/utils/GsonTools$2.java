/*
 * A Gson TypeToken whose captured type is Map<Object, Object>.
 */
package com.telravo.joe.core.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class GsonTools$2 extends TypeToken<Map<Object, Object>>
{
}
