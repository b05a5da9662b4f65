/*
 * Lists the cheat categories as plain constants, with no data or behavior attached to any of them.
 */
package seldavel;

public enum HackType {
	
	Speed,
	KillAura,
	Reach,
	NoFall,
	LongJump,
	AirJump,
	Fly,
	Jesus,
	Spider,
	FastLadder,
	Phase,
	HighJump,
	Criticals,
	Glide,
	Retard,
	InvalidMove,
	BedFucker,
	Step,
	AimAssist,
	AutoClicker,
	InventoryAction,
	AimBot;

}
