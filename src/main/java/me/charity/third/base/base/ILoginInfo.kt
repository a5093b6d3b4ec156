/*
 * Marker interface with no members that bounds the parameter type of ILoginStrategy.
 */
package me.charity.third.base.base

interface ILoginInfo {
}
