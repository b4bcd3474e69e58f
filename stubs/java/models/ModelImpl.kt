// Stand-in for OneSignal's Model (OneSignal is served by no registry here).
package models

open class ModelImpl
