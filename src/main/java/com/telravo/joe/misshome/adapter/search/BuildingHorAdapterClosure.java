/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telravo.joe.misshome.adapter.search;

class BuildingHorAdapterClosure {
}
