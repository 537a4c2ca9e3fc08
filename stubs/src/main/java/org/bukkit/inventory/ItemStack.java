// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.enchantments.Enchantment;

public class ItemStack {

	private final List<Enchantment> enchantments;

	public ItemStack(Enchantment... enchantments) {
		this.enchantments = Arrays.asList(enchantments);
	}

	public boolean containsEnchantment(Enchantment enchantment) {
		return enchantments.contains(enchantment);
	}
}
