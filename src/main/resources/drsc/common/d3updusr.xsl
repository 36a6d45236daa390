<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="oid"/>
  <xsl:param name="smstatus"/>
  <xsl:template match="/">
    <html><head><title>User</title></head><body>
      <h1>User</h1>
      <xsl:if test="$oid != '' or $smstatus != ''"><xsl:call-template name="status"/></xsl:if>
      <xsl:if test="not($oid != '' and not(//UserObj))">
        <xsl:variable name="u" select="//UserObj"/>
      <form method="post" action="{$submit}SetDRSCUserEntry">
        <xsl:if test="$u"><input type="hidden" name="UpdUserMode" value="ModeUpdate"/><input type="hidden" name="oid" value="{$oid}"/></xsl:if>
        <xsl:if test="not($u)"><input type="hidden" name="UpdUserMode" value="ModeAdd"/><input type="hidden" name="passwordChange" value="true"/></xsl:if>
        <table>
          <tr><td>User name</td><td><input name="usrName" value="{$u/UserName}"/></td></tr>
          <tr><td>Password</td><td><input type="password" name="Password"/></td></tr>
          <tr><td>Change password</td><td><xsl:if test="$u"><input type="radio" name="passwordChange" value="true"/>yes <input type="radio" name="passwordChange" value="false" checked="checked"/>no</xsl:if></td></tr>
          <tr><td>Numeric paging</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'enableNumPage'"/><xsl:with-param name="on" select="$u/UserEnableNumericPaging = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Numeric pager number</td><td><input name="PagerNumber" value="{$u/UserNumericPagerNumber}"/></td></tr>
          <tr><td>Numeric message</td><td><input name="NumericMessage" value="{$u/UserNumericPagerMsg}"/></td></tr>
          <tr><td>E-mail paging</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'enableEmailPage'"/><xsl:with-param name="on" select="$u/UserEnableEmailPaging = 'true'"/></xsl:call-template></td></tr>
          <tr><td>E-mail address</td><td><input name="EmailAddr" value="{$u/UserEmailAddress}"/></td></tr>
          <tr><td>E-mail message</td><td><input name="emailMsg" value="{$u/UserEmailMsg}"/></td></tr>
          <tr><td>Alphanumeric paging</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'enableAlphaPage'"/><xsl:with-param name="on" select="$u/UserEnableAlphaPaging = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Alphanumeric pager number</td><td><input name="AlphaPagerNum" value="{$u/UserAlphaNumber}"/></td></tr>
          <tr><td>Protocol</td><td><input name="alphaPrtcl" value="{$u/UserAlphaProtocol}"/></td></tr>
          <tr><td>Baud rate</td><td><input name="AlphaBaudrate" value="{$u/UserAlphaBaudRate}"/></td></tr>
          <tr><td>Custom message</td><td><input name="CustomMsg" value="{$u/UserAlphaCustomMsg}"/></td></tr>
          <tr><td>Pager ID</td><td><input name="PagerID" value="{$u/UserAlphaPagerID}"/></td></tr>
          <tr><td>Pager password</td><td><input type="password" name="PagerPassword"/></td></tr>
          <tr><td>Alert filters</td><td><xsl:call-template name="filters"><xsl:with-param name="drs" select="$u/UserDRSCTrapsFilters"/><xsl:with-param name="sys" select="$u/UserSystemTrapsFilters"/></xsl:call-template></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
      </xsl:if>
      <xsl:if test="//UserObj">
        <p>Test paging: <a href="{$plugin}TestDRSCPageTrap&amp;id=0&amp;oid={$oid}">e-mail</a> <a href="{$plugin}TestDRSCPageTrap&amp;id=1&amp;oid={$oid}">alphanumeric</a> <a href="{$plugin}TestDRSCPageTrap&amp;id=2&amp;oid={$oid}">numeric</a></p>
        <form method="post" action="{$submit}SetDRSCUserEntry"><input type="hidden" name="UpdUserMode" value="ModeRemove"/><input type="hidden" name="oid" value="{$oid}"/><input type="submit" value="Remove"/></form>
      </xsl:if>
      <xsl:for-each select="//RemoteHostObj"><p>E-mail goes through the SMTP server <xsl:value-of select="SMTPAddr"/> (enabled: <xsl:value-of select="RHostSMTPEnable"/>).</p></xsl:for-each>
      <xsl:if test="number(//NumValidEntries) = number(//NumValidEntries)"><p>Users configured: <xsl:value-of select="//NumValidEntries"/></p></xsl:if>
      <p><a href="{$plugin}DRSCUsers">Users</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
