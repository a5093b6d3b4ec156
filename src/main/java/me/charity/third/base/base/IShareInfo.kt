/*
 * Marker interface with no members that bounds the parameter type of IShareStrategy.
 */
package me.charity.third.base.base

interface IShareInfo {
}
