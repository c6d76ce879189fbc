// Stand-in for Minecraft's Player (not the game's code): inventory, cooldowns, abilities and game mode.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    protected GameType gameMode = GameType.SURVIVAL;
    protected Player(Level level, GameProfile profile) { super(EntityType.PLAYER, level); this.profile = profile; }
    public static AttributeSupplier createAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.LUCK).build(); }
    public GameProfile getGameProfile() { return profile; }
    @Override public Component getName() { return Component.literal(profile.name()); }
    @Override public java.util.UUID getUUID() { return profile.id(); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    public float getLuck() { return (float) getAttributeValue(Attributes.LUCK); }
    public abstract void sendSystemMessage(Component message);
    public abstract void displayClientMessage(Component message, boolean actionBar);
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    /**
     * The randomly flag is ignored here, and the copy is spawned at the player's feet with no
     * thrown motion or pickup delay, unlike Minecraft, which throws the dropped item from just
     * below eye level.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly) { if (stack.isEmpty() || !(level() instanceof ServerLevel level)) return null; ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack.copy()); stack.setCount(0); level.addFreshEntity(item); return item; }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.items.get(inventory.selected) : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : super.getItemBySlot(slot); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack); else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack); else super.setItemSlot(slot, stack); }
    /**
     * Creative and spectator players are immune to every damage source in this stub, while in
     * Minecraft damage types that bypass invulnerability, such as falling out of the world, still
     * hurt them.
     */
    @Override public boolean isInvulnerableTo(net.minecraft.world.damagesource.DamageSource source) { return super.isInvulnerableTo(source) || isCreative() || isSpectator(); }
    @Override public void tick() { super.tick(); cooldowns.tick(); }
    @Override protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); ListTag items = new ListTag(); for (ItemStack stack : inventory.items) items.add(stack.save()); output.tag().put("Inventory", items); output.tag().put("Offhand", inventory.offhand.get(0).save()); output.putString("GameMode", gameMode.name()); }
    @Override protected void readAdditionalSaveData(ValueInput input) { ListTag items = input.tag().getListOrEmpty("Inventory"); for (int i = 0; i < items.size() && i < 36; i++) inventory.items.set(i, ItemStack.parse(items.getCompoundOrEmpty(i))); inventory.offhand.set(0, ItemStack.parse(input.tag().getCompoundOrEmpty("Offhand"))); super.readAdditionalSaveData(input); gameMode = GameType.valueOf(input.getStringOr("GameMode", "SURVIVAL")); abilities.instabuild = isCreative(); }
    public Inventory m_150109_() { return getInventory(); }
    public boolean m_36356_(ItemStack stack) { return addItem(stack); }
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) { return drop(stack, randomly); }
    public ItemCooldowns m_36335_() { return getCooldowns(); }
}
