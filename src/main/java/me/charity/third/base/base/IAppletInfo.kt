/*
 * Marker interface with no members that bounds the parameter type of IAppletStrategy.
 */
package me.charity.third.base.base

interface IAppletInfo {
}
