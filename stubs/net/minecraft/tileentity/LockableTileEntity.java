// Stand-in for Minecraft's net.minecraft.tileentity.LockableTileEntity: a tile entity with an inventory and a menu.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.util.Direction;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class LockableTileEntity extends TileEntity implements IInventory, INamedContainerProvider {
	private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this));

	protected LockableTileEntity(TileEntityType<?> type) {
		super(type);
	}

	protected abstract ITextComponent func_213907_g();

	/** No custom names here, so the name is the default one. */
	@Override
	public ITextComponent func_145748_c_() {
		return func_213907_g();
	}

	/** No locks here, so the menu is always made. */
	@Nullable
	@Override
	public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
		return func_213906_a(id, inventory);
	}

	protected abstract Container func_213906_a(int id, PlayerInventory inventory);

	/** Forge: the unsided item handler, over every slot, for any side a subclass does not answer. */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
		if (!this.field_145846_f && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return itemHandler.cast();
		return super.getCapability(capability, side);
	}

	@Override
	public void func_145843_s() {
		super.func_145843_s();
		itemHandler.invalidate();
	}
}
