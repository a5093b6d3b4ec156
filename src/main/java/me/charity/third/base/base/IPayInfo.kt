/*
 * Marker interface with no members that bounds the parameter type of IPayStrategy.
 */
package me.charity.third.base.base

interface IPayInfo {
}
