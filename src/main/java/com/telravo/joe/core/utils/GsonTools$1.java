/*
 * A Gson TypeToken subclass left raw, capturing no type argument.
 */
package com.telravo.joe.core.utils;

import com.google.gson.reflect.TypeToken;

final class GsonTools$1 extends TypeToken
{
}
